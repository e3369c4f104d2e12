// Stand-in for the data-binding compiler output (not run here): only what this app needs.
package androidx.databinding;

/** The mapper DataBindingUtil loads: the app's mapper (which pulls in its library mappers). */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dorrezo.project.cooperative.system.DataBinderMapperImpl());
    }
}
