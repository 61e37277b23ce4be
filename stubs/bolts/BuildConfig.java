// Stand-in for the Bolts library (bolts-android AAR)'s bolts.BuildConfig.
// It exists so that FacebookApi's gate can load it by name; it has no behaviour.
package bolts;

public class BuildConfig {
}
