// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime, not served here): maps a layout id
// and its inflated root to the binding class made for it.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
