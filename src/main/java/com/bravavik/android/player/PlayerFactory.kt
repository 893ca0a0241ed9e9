package com.bravavik.android.player

/**
 * Type argument of the player's VideoView: the player it stands for plays with MediaPlayer.
 */
class PlayerFactory
