package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it merges the app module's mapper, as the data binding build
 * generates it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.fennevik.DataBinderMapperImpl());
  }
}
