/*
 * Robolectric tests for MainActivity's download button. With the terms accepted, a link passes
 * through DownloadSongService into a DownloadManager request. An empty field shows a toast
 * instead, and without acceptance the terms screen opens and no service starts.
 */
package br.com.zensavo.periscopy;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The flag is written before the activity is built because onCreate already checks it and may
     * start TermosActivity; commit makes the write synchronous.
     */
    private MainActivity iniciar(String concorda, String link) {
        RuntimeEnvironment.getApplication().getSharedPreferences("ArquivoPreferencia", Context.MODE_PRIVATE)
                .edit().putString("concorda", concorda).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editLink)).setText(link);
        return activity;
    }

    @Test
    public void baixaOArquivoDoLinkPeloDownloadManager() {
        MainActivity activity = iniciar("sim", "https://files.example/musicas/song.mp3");
        activity.findViewById(R.id.btBaixar).performClick();

        // The started intent is only recorded, so it is handed to a real service instance, and
        // handleIntent runs its work synchronously.
        DownloadSongService service = Robolectric.buildIntentService(DownloadSongService.class,
                shadowOf(activity).getNextStartedService()).create().handleIntent().get();

        DownloadManager manager = (DownloadManager) service.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(0));
        assertEquals("https://files.example/musicas/song.mp3", request.getUri().toString());
        // The title is the fixed prefix plus the file name song.mp3 taken from the link.
        assertEquals("PerisCopy Download - song.mp3", request.getTitle());
        // The request must save into the public Downloads directory, the one MainActivity passes
        // to the service, under the link's file name.
        File destino = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "song.mp3");
        assertEquals(Uri.fromFile(destino), request.getDestination());
    }

    @Test
    public void campoVazioNaoIniciaDownload() {
        // A single space trims to empty, so this covers the trim as well as the empty check.
        MainActivity activity = iniciar("sim", " ");
        activity.findViewById(R.id.btBaixar).performClick();

        assertNull(shadowOf(activity).getNextStartedService());
        assertEquals("Informe o link do arquivo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void semConcordarAbreOsTermos() {
        MainActivity activity = iniciar("nao", "https://files.example/musicas/song.mp3");
        ShadowActivity shadow = shadowOf(activity);
        // onCreate opens the terms by itself; this call consumes that start so the next check sees
        // only the one caused by the click.
        assertEquals(TermosActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.btBaixar).performClick();
        assertEquals(TermosActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertNull(shadow.getNextStartedService());
    }
}
