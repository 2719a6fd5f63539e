package LORLEVIO.Util;

import android.content.Intent;
import android.net.Uri;

/**
 * Hands a link to KakaoTalk through an ACTION_VIEW intent from the running activity.
 */
public class KakaoLink {

	public static void Kakao_Send_App(String webUrl, String appUrl) {
		Uri uri = Uri.parse("kakaolink://sendurl").buildUpon().appendQueryParameter("url", webUrl)
				.appendQueryParameter("appurl", appUrl).build();
		BmaPageOption.getinstance().shareActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
}
