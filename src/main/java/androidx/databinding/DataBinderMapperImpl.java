/*
 * The constructor registers the app's mapper, so lookups through this merged mapper also reach the
 * app's layouts.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads; the data binding compiler would generate it. It adds the app's
 * hand-written mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.garbeno.abssstations.DataBinderMapperImpl());
    }
}
