package app.home.chat

import app.home.coroutine.AskExitDialog

/** "askExitA": the ask-exit dialog of "homeA" (go back FALSE / exit TRUE). */
class CachedLayoutFragment : AskExitDialog()
