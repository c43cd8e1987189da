package app.di.modules;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.koin.core.module.Module;

public abstract class Presets {
    /**
     * Holds thirteen Koin modules, each declared by its own definition. The list keeps exactly the
     * order written here.
     */
    public static final List<Module> presets = CollectionsKt.listOf(new Module[]{configured(ModuleDefinition.storage), configured(ModuleDefinition.caches), configured(ModuleDefinition.network), configured(ModuleDefinition.repositories), configured(ModuleDefinition.locale), configured(ModuleDefinition.reporting), configured(ModuleDefinition.messaging), configured(ModuleDefinition.player), configured(ModuleDefinition.reader), configured(ModuleDefinition.account), configured(ModuleDefinition.content), configured(ModuleDefinition.mappers), configured(ModuleDefinition.viewModels)});

    // The definition declares the module's contents; the module itself goes into the list.
    private static Module configured(Function1<Module, Unit> definition) {
        // Every module is constructed with false (not created at start) before its definition
        // runs on it.
        Module preset = new Module(false);
        definition.invoke(preset);
        return preset;
    }
}
