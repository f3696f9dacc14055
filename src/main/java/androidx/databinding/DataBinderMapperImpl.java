package androidx.databinding;

/**
 * The mapper DataBindingUtil asks: the app's own mapper, which brings in the mappers of its modules
 * through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.coloros.systemclone.DataBinderMapperImpl());
    }
}
