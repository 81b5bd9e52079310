package androidx.databinding;

/**
 * The merged mapper DataBindingUtil builds through this package-private constructor. It holds the
 * app's mapper, which in turn lists its library dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new si.tellenia.livemining.DataBinderMapperImpl());
  }
}
