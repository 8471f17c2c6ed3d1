package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates: the Android build generates it to join the app's
 * mapper with those of the data-binding libraries.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.calvotor.mage2.DataBinderMapperImpl());
  }
}
