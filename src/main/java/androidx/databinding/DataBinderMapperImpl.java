/*
 * What the data-binding compiler generates into the app (this build has no such compiler): the
 * mapper that DataBindingUtil loads, handing on to the app's own mapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.obvatra.mobileattendancenew.DataBinderMapperImpl());
    }
}
