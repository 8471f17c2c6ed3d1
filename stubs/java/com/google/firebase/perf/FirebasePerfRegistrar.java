// Stand-in for Firebase Performance Monitoring's component registrar (com.google.firebase.perf),
// which is not served; no performance component is registered.
package com.google.firebase.perf;

public class FirebasePerfRegistrar {
}
