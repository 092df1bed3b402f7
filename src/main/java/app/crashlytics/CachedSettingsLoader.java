/*
 * Holds one shared source object whose type depends on the constructor, and each method casts it
 * to the type it needs: a settings File read and parsed as JSON, a b01 scratch buffer used to peek
 * at and decode ID3 tags at the front of an input, an xm_2 passed to an nn_2, or an a51 whose d()
 * call may raise RemoteException. A method called on an instance built for another purpose fails
 * with a ClassCastException, so callers must pair constructor and method. The JSON path logs and
 * returns null on a missing file or any exception.
 */
package app.crashlytics;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.a51;
import com.google.android.gms.internal.ads.b01;
import com.google.android.gms.internal.ads.gm_2;
import com.google.android.gms.internal.ads.ik1;
import com.google.android.gms.internal.ads.jq2;
import com.google.android.gms.internal.ads.nn_2;
import com.google.android.gms.internal.ads.ok0;
import com.google.android.gms.internal.ads.q0_2;
import com.google.android.gms.internal.ads.qs;
import com.google.android.gms.internal.ads.r0_2;
import com.google.android.gms.internal.ads.s0_2;
import com.google.android.gms.internal.ads.xm_2;
import com.google.android.gms.internal.ads.y00;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.WeakHashMap;

import lg.y0_2;

import lh.e_2;

import org.json.JSONObject;

import qh.f_2;

import rd.w1_2;

public final class CachedSettingsLoader implements gm_2, ok0 {
    /**
     * Set once by a constructor; its runtime type decides which of the methods can use it.
     */
    public final Object source;
    public CachedSettingsLoader(int kind) {
        // Kind 5 builds the b01 that parseId3Metadata reads 10 header bytes into; any other kind
        // gets a WeakHashMap, which none of these methods cast to.
        if (kind != 5) {
            source = new WeakHashMap();
        } else {
            source = new b01(10);
        }
    }

    /**
     * Returns the parsed settings, or null when the file is missing or when reading or parsing
     * throws; every failure is logged, not thrown.
     */
    public final JSONObject loadCachedSettings() {
        // Level 3 is Log.DEBUG and level 2 below is Log.VERBOSE, so these messages appear only
        // when the tag is enabled at that level.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        JSONObject settingsJson = null;
        FileInputStream fileInputStream = null;
        try {
            File file = (File) source;
            if (file.exists()) {
                fileInputStream = new FileInputStream(file);
                // The returned text must be a single JSON object, else the constructor throws
                // JSONException and the catch below leaves the result null.
                String content = e_2.l(fileInputStream);
                settingsJson = new JSONObject(content);
            } else {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
                settingsJson = null;
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            // Runs on every path, including when the file did not exist and the stream is still
            // null.
            e_2.a(fileInputStream, "Error while closing settings cache file.");
        }
        return settingsJson;
    }
    /**
     * Stores any object unchanged; e and zza expect an xm_2 or an a51 here, and the cast happens
     * only when they run.
     */
    public CachedSettingsLoader(Object serialization) {
        this.source = serialization;
    }

    public CachedSettingsLoader(f_2 fileStore) {
        // Points at com.crashlytics.settings.json inside the directory held in fileStore.b; the
        // file need not exist yet.
        this.source = new File(fileStore.b, "com.crashlytics.settings.json");
    }

    /**
     * Walks consecutive tags at the start of the input, decodes frames only from the first tag
     * whose header and frames pass the checks, and returns that metadata or null when none does.
     */
    public final qs parseId3Metadata(jq2 extractorInput, y0_2 result) {
        Object data = source;
        qs metadata=null;
        int peekedId3Bytes = 0;
        while (true) {
            try {
                // Lets the EOFException raised by a short read be caught here.
                if (false) {
                    throw (EOFException) null;
                }
                extractorInput.f(((b01)data).a,0,10,false);
            }catch (EOFException e){
                break;
            }
            b01 scratchData = (b01)data;
            scratchData.e(0);
            // Stops at the first 10-byte block whose first three bytes are not the ID3 identifier
            // the decoder also checks.
            if(scratchData.n() != 4801587){
                break;
            }
            scratchData.f(3);
            int majorVersion  = scratchData.l();
            // Despite its name, the value read after the three skipped bytes is the tag body
            // length, so a body of 1000 bytes gives a 1010-byte tag including its 10-byte header.
            int framesSize = majorVersion +10;
            if(metadata==null){
                // Builds a full copy of the tag: the 10 peeked header bytes followed by the body
                // read in at offset 10.
                byte[] id3Data = new byte[framesSize];
                System.arraycopy(scratchData.a,0,id3Data,0,10);
                extractorInput.f(id3Data,10,majorVersion,false);
                ArrayList id3Frames = new ArrayList();
                b01 id3Data1 = new b01(framesSize,id3Data);
                q0_2 id3Header = null;
                if(id3Data1.c - id3Data1.b<10){
                    Log.w("Id3Decoder","Data too short to be an ID3 tag");
                }else {
                    int id = id3Data1.n();
                    if(id != 4801587){
                        Log.w("Id3Decoder", "Unexpected first three bytes of ID3 tag header: 0x"
                                +String.valueOf(String.format("%06X",id)));
                    }else {
                        int majorVersion1 = id3Data1.m();
                        id3Data1.f(1);
                        int flags= id3Data1.m();
                        int framesSize1 = id3Data1.l();
                        if(majorVersion1 == 2){
                            // ID3v2.2 uses bit 0x40 for compression, which has no defined scheme,
                            // so such tags are skipped; bit 0x80, unsynchronisation, is passed on
                            // for versions 2 and 3.
                            if((flags&64) != 0){
                                Log.w("Id3Decoder","Skipped ID3 tag with majorVersion=2 and undefined compression scheme");
                            }else {
                                id3Header = new q0_2((flags&128) != 0,majorVersion1,framesSize1);
                            }
                        }else if(majorVersion1 == 3){
                            if((flags&64) != 0){
                                // In ID3v2.3 the extended header size excludes its own 4-byte size
                                // field, so a size of 6 leaves 10 fewer frame bytes.
                                int extendedHeaderSize = id3Data1.h();
                                id3Data1.f(extendedHeaderSize);
                                framesSize1-=(extendedHeaderSize+4);
                            }
                            id3Header = new q0_2((flags&128) != 0,majorVersion1,framesSize1);
                        }else if(majorVersion1  == 4){
                            if((flags&64) != 0){
                                // In ID3v2.4 the size includes its own 4 bytes, so only size minus
                                // 4 is skipped; a size of 12 skips 8 and removes 12 from the
                                // frames size.
                                int extendedHeaderSize = id3Data1.l();
                                id3Data1.f(extendedHeaderSize - 4);
                                framesSize1 -= extendedHeaderSize;
                            }
                            if((flags&16) != 0){
                                // Bit 0x10 marks a 10-byte footer that is not frame data.
                                framesSize1 -= 10;
                            }
                            id3Header = new q0_2(false,majorVersion1,framesSize1);
                        }else {
                            Log.w("Id3Decoder","Skipped ID3 tag with unsupported majorVersion=" + majorVersion1);
                        }
                    }
                }
                parseTag:
                if(id3Header != null){
                    int startPosition = id3Data1.b;
                    int id3Version = id3Header.a;
                    // ID3v2.2 frame headers are 6 bytes; versions 3 and 4 use 10.
                    int frameHeaderSize = id3Version == 2 ? 6: 10;
                    int tagFramesSize = id3Header.c;
                    if(id3Header.b){
                        // An unsynchronised tag's size is recomputed by r0_2.d from the data
                        // before the end limit is set.
                        tagFramesSize = r0_2.d(tagFramesSize,id3Data1);
                    }
                    id3Data1.d(startPosition+tagFramesSize);
                    boolean canParseUnsignedIntFrameSize = false;
                    // Strict validation comes first; for version 4 a second pass with the flag set
                    // to true is tried, and whichever passes decides how every frame is read.
                    boolean framesValid = r0_2.i(id3Data1, id3Version, frameHeaderSize,false);
                    if(framesValid){
                        canParseUnsignedIntFrameSize = false;
                    }else if(id3Version == 4&&r0_2.i(id3Data1,4,frameHeaderSize,true)){
                        canParseUnsignedIntFrameSize = true;
                    }else {
                        Log.w("Id3Decoder","Failed to validate ID3 tag with majorVersion="+id3Version);
                        // Leaves metadata null, so the outer loop can still decode a later tag.
                        break parseTag;
                    }
                    // Each r0_2.e call must consume a frame for this loop to end; null results are
                    // dropped.
                    while (id3Data1.c - id3Data1.b >=frameHeaderSize){
                        s0_2 frames  = r0_2.e(id3Version,id3Data1,canParseUnsignedIntFrameSize,frameHeaderSize,result);
                        if(frames != null){
                            id3Frames.add(frames);
                        }
                    }
                    // Built even when no frames were kept, which stops any later tag from being
                    // decoded.
                    metadata = new qs(id3Frames);
                }
            }else {
                // A tag after the decoded one is skipped by its body length without parsing.
                extractorInput.p(majorVersion,false);
            }
            // Sums whole tag lengths, so tags of 1010 and 210 bytes give 1220.
            peekedId3Bytes+=framesSize;

        }
        extractorInput.f = 0;
        // Passes the total length of every tag met, decoded or skipped, once the f field is reset.
        extractorInput.p(peekedId3Bytes,false);
        return metadata;
    }

    @Override // com.google.android.gms.internal.ads.gm_2
    public final void e(nn_2 nn_2Var) {
        // Hands the stored xm_2 to the nn_2's p method.
        nn_2Var.p((xm_2)this.source);
    }

    @Override // com.google.android.gms.internal.ads.ok0
    public final w1_2 zza() throws ik1 {
        try {
            // Lets the RemoteException of the remote call be caught here.
            if (false) {
                throw (RemoteException) null;
            }
            // Calls d() on the y00 held in the a51's b field; a RemoteException from it is
            // rethrown as ik1.
            return ((y00) ((a51) this.source).b).d();
        } catch (RemoteException e) {
            throw new ik1(e);
        }
    }
}
