package app.ui2

/**
 * Where an attachment of the compose sheet comes from (the lost type, its frame): nothing in the
 * tree shows a member of it; its one kind in the tree is [ExternalSource], a picked content URI.
 */
interface AttachmentSource
