package app.di.modules;

import java.util.List;

import app.dispatch.BindingAdapters;

import config.Preset;

public abstract class Presets {
    /**
     * Holds thirteen presets, each built by its own definition. The list keeps exactly the order
     * written here.
     */
    public static final List presets = BindingAdapters.listOf(new Preset[]{configured(ModuleDefinition.X), configured(ModuleDefinition.N), configured(ModuleDefinition.U), configured(ModuleDefinition.W), configured(ModuleDefinition.V), configured(ModuleDefinition.L), configured(ModuleDefinition.T), configured(ModuleDefinition.Q), configured(ModuleDefinition.O), configured(ModuleDefinition.P), configured(ModuleDefinition.S), configured(ModuleDefinition.R), configured(ModuleDefinition.M)});

    // The definition sets up the preset; the preset itself goes into the list.
    private static Preset configured(ModuleDefinition definition) {
        // Every preset is constructed with false before its definition runs on it.
        Preset preset = new Preset(false);
        definition.invoke(preset);
        return preset;
    }
}
