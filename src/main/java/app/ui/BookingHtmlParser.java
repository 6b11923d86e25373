package app.ui;

import android.webkit.JavascriptInterface;

import com.jallanor.eckeroline.fragment.TicketBookingFragment;

import dom.HtmlDocument;
import dom.HtmlElement;

import markup.BuilderState;
import markup.CharReader;
import markup.ClosingTag;
import markup.ErrorList;
import markup.HtmlBuilder;
import markup.Lexer;
import markup.ParseOptions;
import markup.TextToken;
import markup.TokenKind;

import parsing.ParseHelper;

import props.PropertyHandle;

import query.AnyElementRule;
import query.ElementList;
import query.SelectorParser;
import query.SelectorRule;

import support.ArgChecks;
import support.FailureWrapper;
import support.NodeWalker;

import tokens.BaseToken;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.AbstractList;
import java.util.ArrayList;

/**
 * Reads the booking number and detail out of booking page HTML and stores both on the fragment's
 * view model.
 */
public final class BookingHtmlParser {

   public final TicketBookingFragment fragment;


   public BookingHtmlParser(TicketBookingFragment fragment) {
      this.fragment = fragment;
   }


   /**
    * Called from page JavaScript. Android runs such calls on a background thread, not the main
    * thread.
    */
   @JavascriptInterface
   public final void processHtml(String html) {
      ArgChecks.checkNotNullParameter("html", html);
      HtmlBuilder builder = new HtmlBuilder();
      StringReader input = new StringReader(html);
      ParseHelper parser = new ParseHelper(builder);
      (builder.document = new HtmlDocument()).parser = parser;
      builder.parser = parser;
      builder.settings = ParseOptions.DEFAULT;
      // Input is read through a 32768-character buffer.
      builder.reader = new CharReader(input, 32768);
      builder.currentToken = null;
      builder.lexer = new Lexer(builder.reader, (ErrorList)parser.errors);
      builder.stack = new ArrayList<>(32);
      builder.baseUri = "";
      builder.state = BuilderState.Initial;
      builder.savedState = null;
      builder.baseSet = false;
      builder.headElement = null;
      builder.formElement = null;
      builder.formattingElements = new ArrayList<>();
      builder.templateModes = new ArrayList<>();
      builder.emptyEndTag = new ClosingTag();
      builder.framesetOk = true;
      builder.fosterInserts = false;
      Lexer lexer = builder.lexer;
      TokenKind eof = TokenKind.EOF;

      while(true) {
         // Runs the lexer's current state until it has something ready to emit.
         if(!lexer.emitPending) {
            lexer.state.read(lexer, lexer.input);
            continue;
         }

         StringBuilder charBuffer = lexer.charBuffer;
         int length = charBuffer.length();
         TextToken charToken = lexer.charToken;
         BaseToken token = charToken;
         // Buffered characters go out first, then a pending character string, and only then the
         // pending token. emitPending is cleared only when the token itself is taken, so text
         // before a tag is processed before the tag.
         if(length != 0) {
            String text = charBuffer.toString();
            charBuffer.delete(0, charBuffer.length());
            lexer.pendingChars = null;
            charToken.data = text;
         } else {
            String pending = lexer.pendingChars;
            if(pending != null) {
               charToken.data = pending;
               lexer.pendingChars = null;
            } else {
               lexer.emitPending = false;
               token = lexer.pendingToken;
            }
         }

         builder.process(token);
         // The character token is reused on every emit, so it is reset once processed.
         token.reset();
         // Only the end-of-file token ends the loop and starts the extraction below.
         if((TokenKind)token.kind == eof) {
            CharReader charReader = builder.reader;
            Reader source = charReader.source;
            if(source != null) {
               try {
                  source.close();
               } catch (IOException e) {
                  // a failed close of the in-memory reader is ignored
               } finally {
                  charReader.source = null;
                  charReader.buffer = null;
                  charReader.cache = null;
               }
            }

            // Lexer, reader and stack are dropped. Only the finished document is used from here
            // on.
            builder.reader = null;
            builder.lexer = null;
            builder.stack = null;
            HtmlDocument doc = builder.document;
            doc.getClass();
            FailureWrapper.validateSelector("thead[class=booking-general]");
            SelectorRule headRule = SelectorParser.parse("thead[class=booking-general]");
            FailureWrapper.validateElements(headRule);
            AbstractList heads = new ElementList();
            NodeWalker.traverse(new ParseHelper(doc, heads, headRule), doc);
            // The page must contain a thead with class booking-general, and that thead must hold
            // at least two tr rows.
            HtmlElement index0 = (HtmlElement)heads.get(0);
            index0.getClass();
            FailureWrapper.validateSelector("tr");
            SelectorRule rowRule = SelectorParser.parse("tr");
            FailureWrapper.validateElements(rowRule);
            AbstractList rows = new ElementList();
            NodeWalker.traverse(new ParseHelper(index0, rows, rowRule), index0);
            HtmlElement firstRow = (HtmlElement)rows.get(0);
            firstRow.getClass();
            AnyElementRule firstRowRule = new AnyElementRule(0);
            AbstractList firstCells = new ElementList();
            NodeWalker.traverse(new ParseHelper(firstRow, firstCells, firstRowRule), firstRow);
            // The booking number is the element at index 2 of what AnyElementRule collects under
            // the first row. The detail is the element at index 2 under the second row.
            String bookingNumber = ((HtmlElement)firstCells.get(2)).readText();
            HtmlElement secondRow = (HtmlElement)rows.get(1);
            secondRow.getClass();
            AnyElementRule secondRowRule = new AnyElementRule(0);
            AbstractList secondCells = new ElementList();
            NodeWalker.traverse(new ParseHelper(secondRow, secondCells, secondRowRule), secondRow);
            String bookingDetail = ((HtmlElement)secondCells.get(2)).readText();
            PropertyHandle[] properties = TicketBookingFragment.bindingProperties;
            TicketBookingFragment target = this.fragment;
            target.getViewModel().bookingNumber.c(bookingNumber);
            target.getViewModel().bookingDetail.c(bookingDetail);
            return;
         }
      }
   }
}
