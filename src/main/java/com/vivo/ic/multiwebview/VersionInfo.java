/*
 * Holds the library's fixed version name and version code, plus a private debug flag that starts
 * false and has no setter in this class.
 */
package com.vivo.ic.multiwebview;

public abstract class VersionInfo {
   /**
    * Only isDebugEnabled reads this flag, so it stays false unless changed from outside the class.
    */
   private static boolean debugEnabled = false;

   public VersionInfo() {
   }

   public static String getVersionName() {
      return "4.1.1.9";
   }

   public static int getVersionCode() {
      return 41109;
   }

   public static boolean isDebugEnabled() {
      return debugEnabled;
   }
}
