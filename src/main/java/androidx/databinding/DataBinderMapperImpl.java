package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name, as the data-binding compiler would generate
 * it: the app's mapper (com.quadevo.voxa.DataBinderMapperImpl), which brings in the library's own.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.quadevo.voxa.DataBinderMapperImpl());
  }
}
