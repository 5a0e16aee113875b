// Stand-in for the watch library's CountryJudgmentServer (no registry serves the watch library; see README).
package com.dradania.casiolib.location;

/**
 * Tells which country a position lies in; here only the listener its callers implement and the type it hands them.
 */
public class CountryJudgmentServer {

  /** The country kind found, handed to the listener as it is. */
  public static class CountryType {
  }

  public interface IOnCountryTypeResultListener {
    void onCountryTypeResult(CountryType countryType);
  }
}
