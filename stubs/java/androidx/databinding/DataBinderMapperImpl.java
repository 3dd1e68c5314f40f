// Stand-in for the class the data-binding build generates in the app: the merged mapper that
// DataBindingUtil uses, holding this app's mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.baidu.upup.DataBinderMapperImpl());
    }
}
