package app.pdf

import app.document.DocumentRepository

/** The PDF builder, under the names that the view models' constructors give it. */
typealias PdfWriter = DocumentRepository

typealias PdfCreator = DocumentRepository
