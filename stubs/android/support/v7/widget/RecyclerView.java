// Stand-in for the Android support library (recyclerview-v7 AAR)'s android.support.v7.widget.RecyclerView.
// It exists so that AudienceNetworkApi's gate can load it by name; it has no behaviour.
package android.support.v7.widget;

public class RecyclerView {
}
