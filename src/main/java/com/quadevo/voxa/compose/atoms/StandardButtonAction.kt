package com.quadevo.voxa.compose.atoms

/**
 * What a standard button does (StandardButtonModel.action): each screen's own enum of actions
 * implements it, e.g. the rating details dialog's ButtonAction.
 */
interface StandardButtonAction
