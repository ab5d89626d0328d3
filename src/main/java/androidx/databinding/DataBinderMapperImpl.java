package androidx.databinding;

import android.view.View;

/**
 * The mapper DataBindingUtil creates; the data binding compiler generates it into the app to hand every layout on
 * to the app's own mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private final DataBinderMapper appMapper = new com.calraria.selfinspectionapp.DataBinderMapperImpl();

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return appMapper.getDataBinder(bindingComponent, view, layoutId);
    }
}
