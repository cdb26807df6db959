// Stand-in for AdMob's com.google.android.gms.ads.initialization.InitializationStatus (play-services-ads is not served).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
