// Stand-in for androidx.databinding.DataBinderMapperImpl, the root mapper the data-binding compiler generates
// into the application (not served by the registry). It merges the application's own mapper, which lists
// the mappers of the libraries it uses.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new cra.sysdata.com.craapp.DataBinderMapperImpl());
    }
}
