// Cases of PurchaseErrorToast that R8 merged in from Koin's androidContext (its module
// registration of the Context, and of the Application too in variant 1). No code of the app
// creates these variants and the classes they name are Koin's internals under shortened names,
// so this file stays out of the build (see README). Moved here as written.

package app.billing

import android.app.Application
import android.content.Context

// from PurchaseErrorToast.invoke:
//            1 -> registerModule(o as Ge.a_2)
//            else -> registerModule(o as Ge.a_2)

    fun registerModule(module: Ge.a_2) {
        // Only variant 1 also binds Application, and any other variant registers just the Context
        // definition.
        when (variant) {
            1 -> {
                // Registers the context definition and also binds it to Application
                val contextDefinition = ve.a_2(context, 0)
                val rootScope = Je.a_2.e
                val definition = De.b_2(rootScope, Context::class, null, contextDefinition, 1)
                val factory = hb.a_2.f(definition, module, he.a_2.S(definition.b, null, rootScope), false)
                // The factory goes into module.b only when module.a is set.
                if (module.a) {
                    module.b.add(factory)
                }
                val boundClass = Application::class
                definition.f = ac.r_2.U1(boundClass, definition.f)
                module.c(he.a_2.S(boundClass, definition.c, definition.a), factory, true)
            }
            else -> {
                // Registers the context definition only
                val contextDefinition = ve.a_2(context, 1)
                val rootScope = Je.a_2.e
                val definition = De.b_2(rootScope, Context::class, null, contextDefinition, 1)
                val factory = hb.a_2.f(definition, module, he.a_2.S(definition.b, null, rootScope), false)
                if (module.a) {
                    module.b.add(factory)
                }
            }
        }
    }
