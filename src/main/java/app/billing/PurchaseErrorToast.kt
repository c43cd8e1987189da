package app.billing

import android.app.Application
import android.content.Context
import android.widget.Toast
import app.telemetry.encoders.TextUtils2
import com.revenuecat.purchases.PurchasesError

class PurchaseErrorToast(
    private val variant: Int,
    private val context: Context
) : (Any?) -> Unit {

    /**
     * Variant 0 expects a PurchasesError and every other variant expects a Ge.a_2, so a mismatched
     * value throws ClassCastException.
     */
    override fun invoke(o: Any?) {
        when (variant) {
            0 -> showToast(o as PurchasesError)
            1 -> registerModule(o as Ge.a_2)
            else -> registerModule(o as Ge.a_2)
        }
    }

    private fun showToast(e: PurchasesError) {
        // The numeric error code is the only format argument supplied.
        val args: Array<out Any> = arrayOf(e.code.code)
        val formatted = listOf(*args)
        e.toString()
        af.a_2.c()
        var subject: Collection<Any?>? = TextUtils2.resolveFormatArgs(context, formatted)
        var message: String? = null
        if (subject != null) {
            val filtered = if (subject.isEmpty()) null else subject
            if (filtered != null) {
                val array = filtered.toTypedArray()
                message = context.getString(2132017463, *array)
            }
        }
        // Null or empty resolved arguments both fall back to the string without format arguments.
        if (message == null) {
            message = context.getString(2132017463)
        }
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, message, 0).show()
    }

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
}
