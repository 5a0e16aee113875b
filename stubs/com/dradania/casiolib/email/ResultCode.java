// Stand-in for the watch library's ResultCode (no registry serves the watch library; see README).
package com.dradania.casiolib.email;

/**
 * How a mail check ended, handed to the listener as it is.
 */
public class ResultCode {
}
