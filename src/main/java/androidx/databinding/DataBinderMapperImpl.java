/*
 * Data binding's entry mapper, generated for the app: DataBindingUtil loads this class by name and
 * it hands on to the app's own mapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.obvatra.mobileattendancenew.DataBinderMapperImpl());
    }
}
