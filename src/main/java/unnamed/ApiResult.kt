package unnamed

/** The news/config calls' name for the API envelope: the same type as [Resource]. */
typealias ApiResult<T> = Resource<T>
