package taltemex.cont.englishclubtv_g;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class start extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Opens ContainerActivity at once; this activity never finishes itself, so it stays
		// beneath.
		Intent i= new Intent(getApplicationContext(),ContainerActivity.class);
		startActivity(i);
		super.onCreate(savedInstanceState);
	}
	
}
