package app.player

/** A command to the activity that hosts the player service (PlayerViewModel.commands). */
abstract class PlayerAction
