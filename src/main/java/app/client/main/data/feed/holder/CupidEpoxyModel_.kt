package app.client.main.data.feed.holder

import app.feed.holder.CupidEpoxyModel

/** The cupid page's card: Epoxy's class of app.feed.holder.CupidEpoxyModel, whose setters CupidPage chains. */
open class CupidEpoxyModel_ : CupidEpoxyModel()
