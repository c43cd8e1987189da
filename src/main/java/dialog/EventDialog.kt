package dialog

import androidx.fragment.app.DialogFragment

/**
 * A dialog that closes on a screen's DismissDialog event (DispatchLambda 18). Written from that
 * caller.
 */
class EventDialog : DialogFragment()
