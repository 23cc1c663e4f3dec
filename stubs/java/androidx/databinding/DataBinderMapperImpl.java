// Stand-in for the androidx.databinding runtime (databinding-runtime is not served): the merged
// mapper that the build would generate for the app. It hands on to the app module's mapper
// (com.renrivia.game.DataBinderMapperImpl, loaded by name so this stand-in compiles on its own)
// and, through its collectDependencies(), to the mappers that one names.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.renrivia.game");
    }
}
