/*
 * When an upload succeeds, sets the media's uploaded address to a fixed base followed by folder
 * and file path, then decrements the service's pending counter. The call that brings the counter
 * to zero passes the media-type flags and the file list to notifySuccess.
 */
package app.upload;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.services.FileUploadService;

import java.util.List;

import mi.t_2;

public final class FileUploadSuccessListener implements ff.g_2 {

   @Override 
   public final void a(Object obj) {
    t_2.b_2 it = (t_2.b_2) obj;

        // No separator is added between the parts; e.g. folder "docs/" and path "a.pdf" give the
        // base followed by "docs/a.pdf".
        media.setUploadedUrl("https://files.example/uploads/" + folder + filePath);
        int i = service.pendingCount - 1;
        service.pendingCount = i;
        // Only the decrement that lands exactly on zero notifies; a counter that was already zero
        // or below before this call never does.
        if (i == 0) {
            service.notifySuccess(mediaTypes, files);
        }
   }

    public FileUploadSuccessListener(
        MediaEntity media,
        String folder,
        String filePath,
        FileUploadService service,
        boolean [] mediaTypes, 
        List files
    ) {
        this.media = media;
        this.folder = folder;
        this.filePath = filePath;
        this.service = service;
        this.mediaTypes =  mediaTypes;
        this.files = files;
    
    }

    public final MediaEntity media;
    public final String folder;
    public final String filePath;
    public final FileUploadService service;
    public final boolean[] mediaTypes;
    public final List files;
}
