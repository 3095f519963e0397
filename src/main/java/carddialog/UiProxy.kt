package carddialog

/** Handed from the page to each card; the cards only pass it on. */
interface UiProxy
