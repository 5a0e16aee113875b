// Stand-in for the watch library's CEPFileUploader (no registry serves the watch library; see README).
package com.dradania.casiolib.airdata.cep;

/**
 * Uploads a file; here only the listener its callers implement.
 */
public class CEPFileUploader {

  public interface IOnFileUploadedListener {
    void onFileUploaded(boolean isSuccess);
  }
}
