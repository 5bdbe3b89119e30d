/*
 * Receives a broadcast carrying a "referrer" extra and checks it with validoID. It shows a toast
 * and, when the value is valid, saves it under "referencia" in the ArquivoPreferencia preferences
 * file that TermosActivity also uses.
 */
package br.com.zensavo.periscopy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

public class InstallListener extends BroadcastReceiver {



	public InstallListener() {

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String referidoIntent = intent.getStringExtra("referrer");
		if (referidoIntent != null) {


			if(validoID(referidoIntent)) {
				Toast.makeText(context, "ref VALIDA : " + referidoIntent, Toast.LENGTH_SHORT).show();
				SharedPreferences settings = context.getSharedPreferences("ArquivoPreferencia", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("referencia", referidoIntent);
				editor.commit();
			} else {
				Toast.makeText(context, "ref invalida : " + referidoIntent, Toast.LENGTH_SHORT).show();
			}
		}
	}


	/**
	 * Accepts only 9 to 19 letters or digits: "abc123XYZ" passes, while an 8-character value or
	 * "abc-123456" fails.
	 */
	public boolean validoID(String referidoIntent) {
		boolean valido = false;
		if(referidoIntent.length() > 8 && referidoIntent.length() < 20)
			valido = referidoIntent.matches("[a-zA-Z0-9]+");
		return valido;
	}
}
