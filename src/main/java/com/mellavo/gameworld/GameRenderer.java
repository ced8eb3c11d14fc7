/*
 * Draws each frame of the game with libGDX: a flat background, the tiled board built from the
 * world's integer map, the level label, menu buttons, the exit, the two actors, and overlays that
 * depend on the world's state (pause, level complete, game over). The constructor takes the
 * buttons from the active InputHandler, builds a y-down orthographic camera, copies textures from
 * AssetLoader's static fields and starts a white fade-in. Each render call clears the screen,
 * fills one SpriteBatch pass chosen by the world's current state, and after the batch ends draws a
 * fading full-screen overlay with a ShapeRenderer. The renderer caches the player, enemy and exit,
 * so initGameObjects must run again whenever the world swaps them.
 */
package com.mellavo.gameworld;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.mellavo.gameobjects.Board;
import com.mellavo.gameobjects.Exit;
import com.mellavo.gameobjects.Player;
import com.mellavo.mghelpers.AssetLoader;
import com.mellavo.mghelpers.InputHandler;
import com.mellavo.tweenaccessors.Value;
import com.mellavo.tweenaccessors.ValueAccessor;
import com.mellavo.ui.SimpleButton;

import java.util.List;

public class GameRenderer {
    /**
     * Opacity of the transition overlay, going from 1 down to 0; the tween started in
     * prepareTransition writes it and drawTransition reads it.
     */
    private Value         alpha   = new Value();
    private TweenManager  manager;
    private GameWorld     myWorld;
    private int           gameWidth;
    private int           gameHeight;
    private OrthographicCamera cam;
    private Viewport      viewport;
    private ShapeRenderer shapeRenderer;
    private SpriteBatch   batcher;
    private Color         transitionColor;
    private List<SimpleButton>      menuButtons;
    private SimpleButton            nextLevelButton;
    private SimpleButton            retryLevelButton;
    private SimpleButton            pauseButton;
    private Exit          exit;
    private Player        player;
    private Player        enemy;

    private TextureRegion background;
    private TextureRegion boardImage;
    private TextureRegion hero, villain, hole;

    private TextureRegion logo;
    private TextureRegion levelBoard;
    private TextureRegion rulesBoard;

    private TextureRegion displayBoard;

    private TextureRegion levelSelectUp;
    private TextureRegion levelSelectDown;

    private Animation<TextureRegion> deadAnimation;

    private Animation moveFrontAnimation;
    private Animation moveBackAnimation;
    private Animation moveRightAnimation;
    private Animation moveLeftAnimation;
    private TextureRegion robotFrontStop;
    private TextureRegion robotBackStop;
    private TextureRegion robotRightStop;
    private TextureRegion robotLeftStop;

    /**
     * Counts frames rendered in the game-over state after both actors have stopped; values below
     * 60 show the death animation, and initGameObjects resets it to 0.
     */
    private int counter = 0;

    private TextureRegion tileLeftUp;
    private TextureRegion tileHorizontal;
    private TextureRegion tileRightUp;
    private TextureRegion tileVertical;
    private TextureRegion tileRightDown;
    private TextureRegion tileLeftDown;
    private TextureRegion tileTopBetweenHorizontal;
    private TextureRegion tileBottomBetweenHorizontal;
    private TextureRegion tileLeftBetweenVertical;
    private TextureRegion tileRightBetweenVertical;
    private TextureRegion tilePlus;

    private TextureRegion tileSmallHorizontal;
    private TextureRegion tileSmallVertical;
    private TextureRegion tileLeftEdge;
    private TextureRegion tileRightEdge;
    private TextureRegion tileUpEdge;
    private TextureRegion tileBottomEdge;

    float marioSpeed = 10;

    public GameRenderer(GameWorld world, int gameWidth, int gameHeight) {

        myWorld = world;
        this.gameWidth = gameWidth;
        this.gameHeight = gameHeight;
        // The input processor must already be an InputHandler, or this cast fails; the renderer
        // draws the very button objects that handler holds.
        menuButtons = ((InputHandler) Gdx.input.getInputProcessor()).getMenuButtons();

        nextLevelButton = ((InputHandler) Gdx.input.getInputProcessor()).getNextLevelButton();
        retryLevelButton = ((InputHandler) Gdx.input.getInputProcessor()).getRetryLevelButton();
        pauseButton = ((InputHandler) Gdx.input.getInputProcessor()).getPauseButton();

        cam = new OrthographicCamera();
        // Passing true puts the origin at the top-left with y growing downward, so every
        // hard-coded y coordinate below counts from the top of the screen.
        cam.setToOrtho(true, gameWidth, gameHeight);
        viewport = new ExtendViewport(gameWidth, gameHeight, cam);

        batcher = new SpriteBatch();
        // Both renderers take the camera's combined matrix as it stands at construction; resize
        // does not set them again.
        batcher.setProjectionMatrix(cam.combined);
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);
        initGameObjects();
        initAssets();

        // Created before prepareTransition because that method sets this object's components
        // instead of allocating one.
        transitionColor = new Color();
        // Starts a white overlay that fades from opaque to clear over 0.5 of accumulated render
        // delta.
        prepareTransition(255, 255, 255, .5f);
    }

    /**
     * The renderer keeps its own references to these objects, so call this again whenever the
     * world replaces its player, enemy or exit. The death animation's frame count starts again.
     */
    public void initGameObjects() {
        player = myWorld.getPlayer();
        enemy = myWorld.getEnemy();
        exit = myWorld.getExit();
        counter = 0;
    }

    private void initAssets() {
        background = AssetLoader.background;
        boardImage = AssetLoader.board;
        levelBoard = AssetLoader.levelBoard;
        displayBoard = AssetLoader.displayBoard;
        rulesBoard = AssetLoader.rulesBoard;

        hero = AssetLoader.hero;
        villain = AssetLoader.villain;
        hole = AssetLoader.hole;

        logo = AssetLoader.logo;

        levelSelectUp = AssetLoader.levelSelectUp;
        levelSelectDown = AssetLoader.levelSelectDown;

        robotFrontStop = AssetLoader.robotFrontStop;
        robotBackStop = AssetLoader.robotBackStop;
        robotRightStop = AssetLoader.robotRightStop;
        robotLeftStop = AssetLoader.robotLeftStop;

        deadAnimation = AssetLoader.deadAnimation;

        moveFrontAnimation = AssetLoader.moveFrontAnimation;
        moveBackAnimation = AssetLoader.moveBackAnimation;
        moveRightAnimation = AssetLoader.moveRightAnimation;

        moveLeftAnimation = AssetLoader.moveLeftAnimation;

        tileBottomBetweenHorizontal = AssetLoader.tileBottomBetweenHorizontal;
        tileTopBetweenHorizontal = AssetLoader.tileTopBetweenHorizontal;
        tileLeftBetweenVertical = AssetLoader.tileLeftBetweenVertical;
        tileRightBetweenVertical = AssetLoader.tileRightBetweenVertical;
        tileVertical = AssetLoader.tileVertical;
        tileBottomEdge = AssetLoader.tileBottomEdge;
        tileUpEdge = AssetLoader.tileUpEdge;
        tileLeftEdge = AssetLoader.tileLeftEdge;
        tileRightEdge = AssetLoader.tileRightEdge;
        tileLeftDown = AssetLoader.tileLeftDown;
        tileLeftUp = AssetLoader.tileLeftUp;
        tileRightDown = AssetLoader.tileRightDown;
        tileRightUp = AssetLoader.tileRightUp;
        tileSmallHorizontal = AssetLoader.tileSmallHorizontal;
        tileSmallVertical = AssetLoader.tileSmallVertical;
        tilePlus = AssetLoader.tilePlus;
        tileHorizontal = AssetLoader.tileHorizontal;
    }

    private void drawMenuUI() {
            // Draw Menu UI loop draw each menu button

            for (SimpleButton button : menuButtons) {
                button.draw(batcher);
            }
    }

    private void drawPlaying() {
        // Playing Board drawn manually on each frame
        batcher.draw(boardImage, Board.positionOnScreenX, Board.positionOnScreenY, boardImage.getRegionWidth(), boardImage.getRegionHeight());

        // Tiles are drawn after the board image in the same batch, so they sit on top of it.
        paintTiles();
    }

    private void drawLevelBoard() {

        // The label is placed at fixed coordinates over the level board; with the y-down camera,
        // 135 is measured from the top.
        batcher.draw(levelBoard, 20, 100 , levelBoard.getRegionWidth(), levelBoard.getRegionHeight());
        AssetLoader.whiteFont.draw(batcher, "Level " + myWorld.getCurrentLevel(), 170, 135);
    }

    private void drawExit() {
        batcher.draw(hole, exit.getCenterX(), exit.getCenterY(), hole.getRegionWidth(), hole.getRegionHeight());
    }

    private void paintTiles() {
        // Parity flags: true when the current row / column index is odd
        boolean row, column;

        // Position of tile on board.
        int edgePositionX = Board.positionOnScreenX;
        // Three cursors walk the board: one for corner tiles, one for horizontal segments shifted
        // right by lineWidth, and one for vertical segments shifted down by lineHeight.
        int edgePositionY = Board.positionOnScreenY;
        int horizontalPositionX = Board.positionOnScreenX + Board.lineWidth;
        int horizontalPositionY = Board.positionOnScreenY;
        int verticalPositionX = Board.positionOnScreenX;
        int verticalPositionY = Board.positionOnScreenY + Board.lineHeight;

        // Distance between tiles on X and Y axes
        int cellDistanceX = Board.cellDistanceX;
        int cellDistanceY = Board.cellDistanceY;

        // Trace with origin (x, y): row 0 draws corners at x, x + cellDistanceX, ... and
        // horizontals at x + lineWidth, x + lineWidth + cellDistanceX, ...; row 1 draws verticals
        // at y + lineHeight; row 2 draws corners again at y + cellDistanceY.
        for (int i = 0; i < myWorld.getBoard().getMap().length; i++) {
            // Checking if rows and columns should contain even or odd values
            row = (i % 2 != 0);

            // The column count comes from row 0, so every row must be at least that long or the
            // index throws.
            for (int j = 0; j < myWorld.getBoard().getMap()[0].length; j++) {

                column = (j % 2 != 0);

                // The value selects the texture in drawImageOnMap; values without a texture leave
                // that spot empty but still move the cursor.
                int imageValue = myWorld.getBoard().getMap()[i][j];

                if (!row) {
                    // Even row: odd columns hold horizontal tiles, even columns hold corner tiles
                    if (column) {
                        // Function that sets texture and dimensions of tile basing on its value
                        drawImageOnMap(imageValue, horizontalPositionX, horizontalPositionY);

                        horizontalPositionX += cellDistanceX;
                    } else {
                        // Function that sets texture and dimensions of tile basing on its value
                        drawImageOnMap(imageValue, edgePositionX, edgePositionY);

                        edgePositionX += cellDistanceX;
                    }
                } else if (!column) {
                    // Function that sets texture and dimensions of tile basing on its value
                    drawImageOnMap(imageValue, verticalPositionX, verticalPositionY);

                    verticalPositionX += cellDistanceX;
                }

            }

            // After an odd row only the vertical cursor moves down; after an even row the corner
            // and horizontal cursors do, and each X cursor returns to the left edge.
            if (row) {
                verticalPositionY += cellDistanceY;
                verticalPositionX = Board.positionOnScreenX;
            } else {
                horizontalPositionY += cellDistanceY;
                horizontalPositionX = Board.positionOnScreenX + Board.lineWidth;
                edgePositionY += cellDistanceY;
                edgePositionX = Board.positionOnScreenX;
            }
        }
    }

    private void drawImageOnMap(int imageType, int positionX, int positionY) {

        TextureRegion image = null;
        // Only the listed values have textures; 0 and any other value fall to default and nothing
        // is drawn.
        switch (imageType) {
            case 1:
                image = tileLeftUp;
                break;
            case 2:
                image = tileHorizontal;
                break;
            case 3:
                image = tileRightUp;
                break;
            case 4:
                image = tileVertical;
                break;
            case 5:
                image = tilePlus;
                break;
            case 6:
                image = tileSmallVertical;
                break;
            case 7:
                image = tileLeftDown;
                break;
            case 8:
                image = tileSmallHorizontal;
                break;
            case 9:
                image = tileRightDown;
                break;

            case 13: image = tileRightBetweenVertical;
                break;

            case 18: image = tileUpEdge;
                break;
            case 19: image = tileLeftEdge;
                break;
            case 20: image = tileRightEdge;
                break;

            case 22: image = tileBottomEdge;
                break;

            case 28: image = tileLeftBetweenVertical;
                break;
            case 32: image = tileTopBetweenHorizontal;
                break;
            case 35: image = tileBottomBetweenHorizontal;
                break;

            default:
                break;
        }

        if (image != null) {
            // Each tile extends one pixel past its nominal bounds on every side, so adjoining
            // tiles overlap slightly.
            batcher.draw(image, positionX - 1, positionY - 1, image.getRegionWidth() + 2, image.getRegionHeight() + 2);

        }

    }



    public void render(float delta, float runTime) {

        // Fill the game screen with black color.

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Draw the background color for the current game screen.

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(10f / 255, 80f / 255, 100f / 255, 1);
        shapeRenderer.rect(0, 0, gameWidth, gameHeight);

        // The shape pass ends before the SpriteBatch begins, because a ShapeRenderer and a
        // SpriteBatch should not be active at the same time.
        shapeRenderer.end();

        batcher.begin();

        // The background is opaque and full-screen, so blending is switched off for this one draw
        // and turned back on for the translucent sprites that follow.
        batcher.disableBlending();
        batcher.draw(background, 0, 0, gameWidth, gameHeight);
        batcher.enableBlending();


        drawPlaying();

        // Draw the board showing the current level number
        drawLevelBoard();

        drawMenuUI();

        drawExit();

        // States are tested in order and only the first match draws; the board, level label, menu
        // and exit above are drawn in every state.
        if (myWorld.isPlaying()) {
            // Draw actors in the game
            drawActors(runTime);

        } else if (myWorld.isPause()) {
            // Draw actors in the game
            drawActors(runTime);

            // Draw the board with game information
            drawGameInfoBoard();

        } else if (myWorld.isLevelComplete()) {
            // Draw actors in the game
            drawActors(runTime);

            // Draw board with level completed information
            // and next level button.
            drawLevelCompleteBoard();

        } else if (myWorld.isDead()) {

            // Draw actors in the game
            drawActors(runTime);

            // Once both actors have finished moving, the world switches to game over, so the next
            // frame takes the branch below.
            if (!player.isMoving() && ! enemy.isMoving()) {
                myWorld.gameOver();
            }
        } else if (myWorld.isGameOver()) {

            if (!player.isMoving() && !enemy.isMoving()) {

                // counter counts frames, not seconds: at 60 frames per second the death animation
                // lasts about one second, and longer at lower frame rates.
                if (counter < 60) {
                    // Play the hero's death animation for the first 60 frames.
                    drawActorsFighting(runTime);

                } else {
                    // Draw the enemy at its last location
                    drawActorsDead(runTime);

                    // And board informing that the game is over and retry button
                    drawRetryBoard();
                }
                // Incremented on every stopped frame, including after 60, so the retry board stays
                // shown until initGameObjects resets the counter.
                counter++;

            } else {
                // Draw actors in the game
                drawActors(runTime);
            }
        }
        // The overlay is drawn after the batch ends, so it covers everything drawn this frame.
        batcher.end();

        drawTransition(delta);

    }


    private void drawLevelCompleteBoard() {
        // Centred with integer division: for example, a width of 480 and a 400-pixel board give x
        // = 40.
        batcher.draw(displayBoard, (gameWidth - displayBoard.getRegionWidth())/2, (gameHeight - displayBoard.getRegionHeight())/2, displayBoard.getRegionWidth(), displayBoard.getRegionHeight());

        AssetLoader.whiteFont.draw(batcher,"Level Completed", 100,350);
        // Draw next level button
        nextLevelButton.draw(batcher);
    }

    private void drawGameInfoBoard() {
        // The rules board is centred horizontally and placed 100 pixels below vertical centre,
        // because y grows downward.
        batcher.draw(rulesBoard, (gameWidth - rulesBoard.getRegionWidth())/2, (gameHeight - rulesBoard.getRegionHeight())/2 + 100, rulesBoard.getRegionWidth(), rulesBoard.getRegionHeight());

        batcher.draw(hero,100,161,hero.getRegionWidth(),hero.getRegionHeight());
        batcher.draw(villain,100,214,villain.getRegionWidth(),villain.getRegionHeight());
        batcher.draw(hole,100,268,hole.getRegionWidth(),hole.getRegionHeight());

        // Each label sits at x 160, beside its icon, and 9 pixels lower than the icon's y.
        AssetLoader.whiteFont.draw(batcher,"YOU", 160,170);
        AssetLoader.whiteFont.draw(batcher,"ENEMY", 160,223);
        AssetLoader.whiteFont.draw(batcher,"Exit", 160,277);

        AssetLoader.font.draw(batcher,"You need to escape from the enemy.", 75,330);
        AssetLoader.font.draw(batcher,"You move by touching the blocks. ", 75,360);
        AssetLoader.font.draw(batcher,"You can pass your turn by touching", 75,390);
        AssetLoader.font.draw(batcher,"the block you are standing on.", 75,420);

        //Draw Resume button
        pauseButton.draw(batcher);
    }

    private void drawRetryBoard(){
        batcher.draw(displayBoard, (gameWidth - displayBoard.getRegionWidth())/2, (gameHeight - displayBoard.getRegionHeight())/2, displayBoard.getRegionWidth(), displayBoard.getRegionHeight());

        AssetLoader.whiteFont.draw(batcher,"Game Over", 140,350);
        retryLevelButton.draw(batcher);
    }

    private void drawActors(float runTime){
            // The villain is drawn after the hero, so it appears on top when both share a
            // position.
            batcher.draw(hero, player.getCenterX(), player.getCenterY(), hero.getRegionWidth(), hero.getRegionHeight());
            batcher.draw(villain, enemy.getCenterX(), enemy.getCenterY(), villain.getRegionWidth(), villain.getRegionHeight());
    }




    private void drawActorsFighting(float runTime) {
        // The key frame is chosen from runTime, the total running time, not the time since death
        // began, so which frame shows first depends on when the death happened.
        batcher.draw(deadAnimation.getKeyFrame(runTime), player.getCenterX(), player.getCenterY(), hero.getRegionWidth(), hero.getRegionHeight());
    }

    private void drawActorsDead(float runTime) {
        // Only the enemy is drawn here; the player no longer appears once the death animation has
        // ended.
        batcher.draw(villain, enemy.getCenterX(), enemy.getCenterY(), villain.getRegionWidth(), villain.getRegionHeight());
    }

    // Uses custom accessor. Starts with max alpha and ends with 0. Manually updates tween value to
    // Get current alpha.
    public void prepareTransition(int r, int g, int b, float duration) {
        // Colour components arrive in 0–255 and are scaled to 0–1; the alpha set here is not used,
        // since drawTransition takes alpha from the tween.
        transitionColor.set(r / 255.0f, g / 255.0f, b / 255.0f, 1);
        alpha.setValue(1);
        // Registering the accessor again on each call replaces the earlier mapping for Value.
        Tween.registerAccessor(Value.class, new ValueAccessor());

        // A fresh manager drops any tween still running from an earlier call, so a new transition
        // restarts from full opacity.
        manager = new TweenManager();
        // easeOutQuad lowers alpha quickly at first and slowly near 0; with duration 0.5 the
        // overlay is clear once 0.5 of delta has accumulated.
        Tween.to(alpha, -1, duration).target(0).ease(TweenEquations.easeOutQuad).start(manager);
    }

    private void drawTransition(float delta) {
        // The manager is updated only here, so the tween advances only while the overlay is
        // visible; once alpha reaches 0 this method does nothing until prepareTransition runs
        // again.
        if (alpha.getValue() > 0) {
            manager.update(delta);
            // Blending is enabled only for the overlay, so its alpha mixes with the frame beneath,
            // and is turned off again afterwards.
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(transitionColor.r, transitionColor.g,
                    transitionColor.b, alpha.getValue());
            shapeRenderer.rect(0, 0, gameWidth, gameHeight);
            shapeRenderer.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);
        }
    }

    public void resize(int width, int height){

        // Updates the viewport and its camera for the new window size without recentring the
        // camera.
        viewport.update(width, height);


    }


}
