/*
 * Downloads a file through the system DownloadManager from an IntentService. Callers build the
 * start intent with getDownloadService, which stores the URL and destination folder as extras.
 * onHandleIntent reads them back on the worker thread and passes them to startDownload. That
 * method only enqueues the request, so the transfer carries on after the service stops.
 */
package br.com.zensavo.periscopy;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class DownloadSongService extends IntentService {


    private static final String DOWNLOAD_PATH = "br.com.zensavo.periscopy_DownloadSongService_Download_path";
    private static final String DESTINATION_PATH = "br.com.zensavo.periscopy_DownloadSongService_Destination_path";

    public static Intent getDownloadService(@NonNull Context from,@NonNull String downloadurl,@NonNull String destinationpath){
        Intent intent = new Intent(from,DownloadSongService.class);
        intent.putExtra(DOWNLOAD_PATH,downloadurl);
        intent.putExtra(DESTINATION_PATH,destinationpath);

        return intent;
    }
    public DownloadSongService() {
        super("DownloadSongService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        // The intent is used without a null check, so a null intent throws here.
        String downloadPath = intent.getStringExtra(DOWNLOAD_PATH);
        String destinationPath = intent.getStringExtra(DESTINATION_PATH);
        startDownload(downloadPath, destinationPath);


    }


    private void startDownload(String downloadURL, String destinationPath) {
        String nomeAmigavel = MainActivity.getsNomeAmigavel();

        Uri uri = Uri.parse(downloadURL);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle("PerisCopy Download - " + nomeAmigavel);
        request.setVisibleInDownloadsUi(true);
        // The file goes into the public external directory named by destinationPath. It takes the
        // name from MainActivity as its file name, and the same name appears in the notification
        // title.
        request.setDestinationInExternalPublicDir(destinationPath, nomeAmigavel);
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);

    }

}
