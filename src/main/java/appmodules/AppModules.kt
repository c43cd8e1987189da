package appmodules

import org.koin.core.module.Module

/**
 * The Koin modules that ApplicationClass loads at start (MultiCaseLambda, case 16). The
 * definitions come from app/di/modules.
 */
object AppModules {
    val modules: List<Module> = listOf()
}
