/*
 * Client proxy that turns each asset module call into a Parcel and sends it over the wrapped
 * binder, under the service descriptor given to the super constructor. Every method writes in the
 * same order: the pack name, then the module list for startDownload, then each Bundle preceded by
 * a presence flag, then the callback binder. Each operation goes out under its own transaction
 * code. The receiving stub must read the fields in exactly this order, or every later field is
 * misread.
 */
package oblanex;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;

import packservice.BoardDetailsView;
import packservice.CentreLoadCallback;
import packservice.ChunkTransferCallback;
import packservice.ConfigManager;
import packservice.DownloadStateCallback;
import packservice.PopupDialogFragment;
import packservice.RosterResponseObserver;

public final class AssetModuleServiceProxy extends RemoteProxy implements AssetModuleService {
   public AssetModuleServiceProxy(IBinder data) {
      super(data, "com.google.android.play.core.oblanex.protocol.IAssetModuleService");
   }

   @Override
   public final void startDownload(String packName, ArrayList modules, Bundle metadata, PopupDialogFragment callback) {
      Parcel temp = super.obtainParcel();
      temp.writeString(packName);
      temp.writeTypedList(modules);
      int marker = ParcelUtils.initMarker;
      // The 1 is the non-null flag the reader expects before a Parcelable. Because writeToParcel
      // is called unconditionally, a null metadata Bundle throws NullPointerException here.
      temp.writeInt(1);
      metadata.writeToParcel(temp, 0);
      // The callback is written as a binder object so the service can call it back across
      // processes.
      temp.writeStrongBinder(callback);
      // Code 14 selects startDownload on the service side and must match the stub's dispatch. The
      // other methods use 5, 10, 7, 9, 11 and 6.
      super.sendTransaction(temp, 14);
   }

   @Override
   public final void requestPackInfo(String packName, Bundle metadata, BoardDetailsView callback) {
      Parcel temp = super.obtainParcel();
      temp.writeString(packName);
      int marker = ParcelUtils.initMarker;
      temp.writeInt(1);
      metadata.writeToParcel(temp, 0);
      temp.writeStrongBinder(callback);
      super.sendTransaction(temp, 5);
   }

   @Override
   public final void cancelDownload(String packName, Bundle metadata, RosterResponseObserver callback) {
      Parcel temp = super.obtainParcel();
      temp.writeString(packName);
      int marker = ParcelUtils.initMarker;
      temp.writeInt(1);
      metadata.writeToParcel(temp, 0);
      temp.writeStrongBinder(callback);
      super.sendTransaction(temp, 10);
   }

   @Override
   public final void getChunkFileDescriptor(String packName, Bundle metadata, Bundle extras, CentreLoadCallback callback) {
      Parcel temp = super.obtainParcel();
      temp.writeString(packName);
      int marker = ParcelUtils.initMarker;
      temp.writeInt(1);
      metadata.writeToParcel(temp, 0);
      // A second flag and Bundle follow for extras, so the four-argument calls always carry
      // metadata first and extras second.
      temp.writeInt(1);
      extras.writeToParcel(temp, 0);
      temp.writeStrongBinder(callback);
      super.sendTransaction(temp, 7);
   }

   @Override
   public final void notifyChunkTransferred(String packName, Bundle metadata, Bundle extras, ChunkTransferCallback callback) {
      Parcel temp = super.obtainParcel();
      temp.writeString(packName);
      int marker = ParcelUtils.initMarker;
      temp.writeInt(1);
      metadata.writeToParcel(temp, 0);
      temp.writeInt(1);
      extras.writeToParcel(temp, 0);
      temp.writeStrongBinder(callback);
      super.sendTransaction(temp, 9);
   }

   @Override
   public final void getDownloadState(String packName, Bundle metadata, Bundle extras, DownloadStateCallback callback) {
      Parcel temp = super.obtainParcel();
      temp.writeString(packName);
      int marker = ParcelUtils.initMarker;
      temp.writeInt(1);
      metadata.writeToParcel(temp, 0);
      temp.writeInt(1);
      extras.writeToParcel(temp, 0);
      temp.writeStrongBinder(callback);
      super.sendTransaction(temp, 11);
   }

   @Override
   public final void removePack(String packName, Bundle metadata, Bundle extras, ConfigManager callback) {
      Parcel temp = super.obtainParcel();
      temp.writeString(packName);
      int marker = ParcelUtils.initMarker;
      temp.writeInt(1);
      metadata.writeToParcel(temp, 0);
      temp.writeInt(1);
      extras.writeToParcel(temp, 0);
      temp.writeStrongBinder(callback);
      super.sendTransaction(temp, 6);
   }
}
