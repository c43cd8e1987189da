package appmodules

import app.di.modules.Presets
import app.di.modules.systemModule
import app.di.modules.useCaseAndViewModelModule
import app.di.modules.viewModelModule
import org.koin.core.module.Module

/**
 * The Koin modules that ApplicationClass loads at start (MultiCaseLambda, case 16). The
 * definitions come from app/di/modules: the thirteen modules of Presets (ModuleDefinition) and the
 * use case, view model and system modules.
 */
object AppModules {
    val modules: List<Module> = Presets.presets + listOf(useCaseAndViewModelModule, viewModelModule, systemModule)
}
