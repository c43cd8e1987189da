/*
 * Joins the shortened names that app.reader.ui.InsetsLambda gives Insetter's DSL scopes
 * (dev.chrisbanes.insetter, served) to the library's classes: Xb.d_2 is InsetterApplyTypeDsl
 * (padding), Xb.e_2 is InsetterDsl (type).
 */
package Xb

typealias d_2 = dev.chrisbanes.insetter.InsetterApplyTypeDsl

typealias e_2 = dev.chrisbanes.insetter.InsetterDsl
