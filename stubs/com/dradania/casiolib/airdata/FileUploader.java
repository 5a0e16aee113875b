// Stand-in for the watch library's FileUploader (no registry serves the watch library; see README).
package com.dradania.casiolib.airdata;

/**
 * Uploads a file; here only the listener its callers implement and the result it hands them.
 */
public class FileUploader {

  /** The outcome of an upload, handed to the listener as it is. */
  public static class Result {
  }

  public interface IOnFileUploadedListener {
    void onFileUploaded(Result result, boolean isSuccess);
  }
}
