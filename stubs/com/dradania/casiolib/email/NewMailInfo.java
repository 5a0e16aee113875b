// Stand-in for the watch library's NewMailInfo (no registry serves the watch library; see README).
package com.dradania.casiolib.email;

/**
 * What a mail check found, handed to the listener as it is.
 */
public class NewMailInfo {
}
