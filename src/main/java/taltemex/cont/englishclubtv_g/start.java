package taltemex.cont.englishclubtv_g;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class start extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Opens ContainerActivity at once and finishes, so back on the main screen leaves the app.
		Intent i= new Intent(getApplicationContext(),ContainerActivity.class);
		startActivity(i);
		finish();
		super.onCreate(savedInstanceState);
	}
	
}
