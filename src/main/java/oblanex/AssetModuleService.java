/*
 * Declares the asset pack operations a client drives on a remote service: start, query, cancel,
 * fetch a chunk descriptor, report a transferred chunk, read state and remove a pack. Every call
 * returns void, and any answer arrives through the callback passed last.
 */
package oblanex;

import android.os.Bundle;
import android.os.IInterface;

import java.util.ArrayList;

import packservice.BoardDetailsView;
import packservice.CentreLoadCallback;
import packservice.ChunkTransferCallback;
import packservice.ConfigManager;
import packservice.DownloadStateCallback;
import packservice.PopupDialogFragment;
import packservice.RosterResponseObserver;

public interface AssetModuleService extends IInterface {
   /**
    * modules is written with writeTypedList by the proxy, so its elements must be Parcelable.
    */
   void startDownload(String packName, ArrayList modules, Bundle metadata, PopupDialogFragment callback);

   void requestPackInfo(String packName, Bundle metadata, BoardDetailsView callback);

   void cancelDownload(String packName, Bundle metadata, RosterResponseObserver callback);

   void getChunkFileDescriptor(String packName, Bundle metadata, Bundle extras, CentreLoadCallback callback);

   void notifyChunkTransferred(String packName, Bundle metadata, Bundle extras, ChunkTransferCallback callback);

   void getDownloadState(String packName, Bundle metadata, Bundle extras, DownloadStateCallback callback);

   void removePack(String packName, Bundle metadata, Bundle extras, ConfigManager callback);
}
