package filters

/**
 * A filter's item: app.filter.ItemConsumer hands one on and app.filter.ToStringMapper maps one to
 * its toString(), the only member its callers use. Written from its callers.
 */
class FilterItem
