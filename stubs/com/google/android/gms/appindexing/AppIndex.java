// Stand-in for Google Play services App Indexing, which no registry serves.
package com.google.android.gms.appindexing;

public class AppIndex {
    public static final Object API = new Object();
    public static final AppIndexApi AppIndexApi = new AppIndexApi();
}
